package com.valmetia.imemodule.view.keyboard.container

import com.google.gson.reflect.TypeToken
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity

/**
 * Gson 解析人设列表时使用的类型
 */
class ReplyCharacterListType : TypeToken<List<AiKbUserCharactersEntity>>() {
}

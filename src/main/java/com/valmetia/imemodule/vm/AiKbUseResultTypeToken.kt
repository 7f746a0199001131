/*
 * Captures the generic type HttpResult<AiKbUseEntity> so Gson can parse that wrapped result.
 */
package com.valmetia.imemodule.vm

import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.entities.AiKbUseEntity
import com.fentedex.baselib.net.HttpResult

class AiKbUseResultTypeToken : TypeToken<HttpResult<AiKbUseEntity>>() {}

/*
 * Gives Gson the full type of one streamed answer chunk for parsing.
 */
package com.valmetia.imemodule.vm

import com.google.gson.reflect.TypeToken
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity

class AiKbStreamAnswerTypeToken : TypeToken<AiKbStreamAnswerEntity>() {}

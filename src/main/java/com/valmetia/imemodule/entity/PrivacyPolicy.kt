/*
 * Serializable name and description pair for one privacy policy entry.
 */
package com.valmetia.imemodule.entity

import kotlinx.serialization.Serializable

@Serializable
class PrivacyPolicy(
    val name: String,
    val description: String,
)

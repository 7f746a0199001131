package id

import kotlinx.serialization.Serializable

/** A developer of a library. */
@Serializable
data class Developer(
    val name: String?,
    val organisationUrl: String?,
)

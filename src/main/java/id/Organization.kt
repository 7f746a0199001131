package id

import kotlinx.serialization.Serializable

/** The organisation behind a library. */
@Serializable
data class Organization(
    val name: String,
    val url: String?,
)

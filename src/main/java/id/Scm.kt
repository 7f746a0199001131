package id

import kotlinx.serialization.Serializable

/** Where a library's source is kept. */
@Serializable
data class Scm(
    val connection: String?,
    val developerConnection: String?,
    val url: String?,
)

package id

import kotlinx.serialization.Serializable

/** Where a library takes funding: the platform and its page. */
@Serializable
data class Funding(
    val platform: String,
    val url: String,
)

package id

import kotlinx.serialization.Serializable

/**
 * A licence that libraries refer to by bundleKey, the key it has in the metadata.
 */
@Serializable
data class License(
    val shortName: String,
    val url: String?,
    val year: String? = null,
    val spdxId: String? = null,
    val longName: String? = null,
    val bundleKey: String,
)

package id

import collection.DeveloperList
import collection.ItemSet
import kotlinx.serialization.Serializable

/**
 * One library listed on the open source licences page, as read from the bundled metadata.
 * uniqueId is the Maven coordinate; name falls back to it when the metadata has none.
 */
@Serializable
data class Library(
    val uniqueId: String,
    val artifactVersion: String?,
    val name: String,
    val description: String?,
    val website: String?,
    val developers: DeveloperList<Developer>,
    val organization: Organization?,
    val scm: Scm?,
    val licenses: ItemSet<License> = emptySet(),
    val funding: ItemSet<Funding> = emptySet(),
    val tag: String? = null,
)

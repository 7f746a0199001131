/*
 * Bundles the library list and the license set into one value that kotlinx.serialization can
 * encode.
 */
package app.libs.model

import collection.DeveloperList
import collection.ItemSet
import id.Library
import id.License
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so the encoded type name does not follow this package.
 */
@Serializable
@SerialName("com.mikepenz.aboutlibraries.Libs")
data class Libs(
    val libraries: DeveloperList<Library>,
    val licenses: ItemSet<License>
)

/*
 * Empty type with no fields or methods, so it carries no data as it stands.
 */
package com.fentedex.keybordspeakerforlove.entities;

public class AiKbHotSearchEntity {
}

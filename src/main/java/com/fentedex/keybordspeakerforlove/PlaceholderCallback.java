/*
 * Implements OaidFetcher.Callback without declaring any members of its own.
 */
package com.fentedex.keybordspeakerforlove;

import oaid.OaidFetcher;

public final class PlaceholderCallback implements OaidFetcher.Callback {
}

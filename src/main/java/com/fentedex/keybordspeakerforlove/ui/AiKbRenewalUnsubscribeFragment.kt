package com.fentedex.keybordspeakerforlove.ui

/**
 * The renewal (unsubscribe) page under the name AiKbRenewalUnsubscribeActivity shows it by: the
 * page itself is the fragment RenewalFragment.
 */
typealias AiKbRenewalUnsubscribeFragment = RenewalFragment

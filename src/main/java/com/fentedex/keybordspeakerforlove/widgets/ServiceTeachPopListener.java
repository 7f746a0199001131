/*
 * A PopKFTeach.TeachCallback that declares no members of its own; the service row passes a new one
 * to each popup it creates.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import com.fentedex.baselib.pop.PopKFTeach;

public final class ServiceTeachPopListener implements PopKFTeach.TeachCallback {

}

/*
 * A final holder typed to CommentPopTask that adds nothing to AbstractHolder.
 */
package network;

import holder.AbstractHolder;

public final class AppHolder extends AbstractHolder<CommentPopTask> {

}

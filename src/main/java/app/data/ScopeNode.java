/*
 * A scope contract covering identity (UUID and tag), lifecycle (start and cancel), state access,
 * copying and listener attachment.
 */
package app.data;

import java.util.UUID;

public interface ScopeNode extends ScopeBase {

	ScopeNode copy();

	SpanExtras getState();

	String getTag();

	void cancel();

	UUID getId();

	void start();

	ScopeNode withListener(final String tag, DefaultPolicy policy);
}

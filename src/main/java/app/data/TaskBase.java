/*
 * An abstract task that exposes its config and its sink; getResult throws NullPointerException
 * unless a subclass overrides it.
 */
package app.data;

public abstract class TaskBase {

	public Object getResult(){
		throw null;
	}

	public abstract TaskConfig getConfig();
	
	public abstract SerializableMessage getSink();
}

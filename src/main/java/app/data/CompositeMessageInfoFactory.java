/*
 * Combines several MessageInfoFactory instances into one that consults them in array order.
 * isSupported is true if any member supports the type, and messageInfoFor uses the first member
 * that reports support.
 */
package app.data;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {
  public final MessageInfoFactory[] factories;

  public CompositeMessageInfoFactory(MessageInfoFactory... factories) {
    this.factories = factories;
  }

  @Override
  public final boolean isSupported(Class messageType) {
    for (int i = 0; i < factories.length; i++) {
      if (factories[i].isSupported(messageType)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final MessageInfo messageInfoFor(Class messageType) {
    for (int i = 0; i < factories.length; i++) {
      MessageInfoFactory factory = factories[i];
      if (factory.isSupported(messageType)) {
        // An earlier factory wins, and later ones are not asked once one reports support.
        return factory.messageInfoFor(messageType);
      }
    }
    // Reached when no member supports the type, which includes an empty factories array.
    throw new UnsupportedOperationException(
        "No factory is available for message type: " + messageType.getName());
  }
}

/*
 * Component factory that builds a RecognizerHolder from the container's ModelRegistry and
 * ExecutorProvider, so the container must supply both. A singleton INSTANCE and a default v_2
 * delegate are exposed as constants.
 */
package app.locale;

import androidx.appcompat.app.v_2;

import components.ComponentContainer;
import components.ComponentFactory;

import app.core.ExecutorProvider;

public final class InkRecognizerFactory implements ComponentFactory {
    public static final InkRecognizerFactory INSTANCE = new InkRecognizerFactory();
    public static final v_2 DEFAULT_DELEGATE = new v_2();

    @Override
    public Object create(ComponentContainer container) {
        return new RecognizerHolder(container.get(ModelRegistry.class), container.get(ExecutorProvider.class));
    }
}

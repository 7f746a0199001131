/*
 * Stands in for ML Kit's com.google.mlkit.common.model.RemoteModel (com.google.mlkit:common), which no
 * registry here serves.
 */
package com.google.mlkit.common.model;

/** A model that RemoteModelManager downloads; models with the same name are the same model. */
public abstract class RemoteModel {
    private final String modelName;

    protected RemoteModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RemoteModel && o.getClass() == getClass()
                && modelName.equals(((RemoteModel) o).modelName);
    }

    @Override
    public int hashCode() {
        return modelName.hashCode();
    }
}

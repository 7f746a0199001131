/*
 * Concrete ApiClientStub that adds nothing to its superclass.
 */
package api.manager;

public final class DefaultApiClientStub extends ApiClientStub {
}

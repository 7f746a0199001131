/*
 * Marks client types as Api.BaseClient without adding any members of their own.
 */
package app.client;

import api.Api;

public interface ClientApi extends Api.BaseClient {
}

/*
 * Declares a class implementing QueryCallback with no body of its own.
 */
package app.task

import picker.QueryCallback

class QueryCallbackAdapter : QueryCallback

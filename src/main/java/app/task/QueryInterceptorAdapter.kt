/*
 * Declares a class implementing QueryInterceptorProgram with no body of its own.
 */
package app.task

import picker.QueryInterceptorProgram

class QueryInterceptorAdapter : QueryInterceptorProgram

/*
 * Response type that adds nothing to AbstractContentsResponse and cannot be subclassed.
 */
package com.sysazo.travel.data.server.contents.response;

public final class CommonResponse extends AbstractContentsResponse {
}

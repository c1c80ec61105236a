/*
 * Carries a user's old and new password together as one value.
 */
package io.toro.martini.access;

public record PasswordChangePayload(String oldPassword, String newPassword) {
}

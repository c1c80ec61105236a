/*
 * Holds one optional email address criterion, which the Builder sets or none leaves null; the
 * field is final, so a built param never changes.
 */
package io.toro.martini.access;

/**
 * Criteria for a user search; a null criterion matches every user.
 */
public final class UserSearchParam {

    private final String emailAddress;

    private UserSearchParam(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public static UserSearchParam none() {
        return new UserSearchParam(null);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String emailAddress() {
        return emailAddress;
    }

    public static final class Builder {

        private String emailAddress;

        public Builder emailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current email address, so one builder
         * can produce several params.
         */
        public UserSearchParam build() {
            return new UserSearchParam(emailAddress);
        }
    }
}

/*
 * Carries a sign-up reply: an integer error code, a message, and a nested Data holding the
 * account's id, token, email, name, phone and username. All fields are private with getters only,
 * so they stay null or zero until filled by other means.
 */
package com.tornevo.core.communication;

public class SignUpResponse {

    private int error;
    private String message;
    private Data data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String token;
        private String email;
        private String name;
        private String phone;
        private String username;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }
    }
}

package zendesk.android

/**
 * Authentication types.
 */
public enum class ZendeskAuthenticationType {
    /**
     * Represents the authentication type that uses Zendesk session token.
     */
    SessionToken,

    /**
     * Represents the authentication type that uses Zendesk JWT.
     */
    Jwt,

    /**
     * Represents the authentication type WITHOUT Zendesk session token or JWT.
     */
    Unauthenticated,
}

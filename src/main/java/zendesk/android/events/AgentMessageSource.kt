package zendesk.android.events

/**
 * Where an agent message came from: the human workspace or the copilot.
 */
public enum class AgentMessageSource {
    /**
     * Messages that come from agents working in the agent workspace
     */
    AGENT_WORKSPACE,

    /**
     * Messages that come from the agent copilot
     */
    AGENT_COPILOT,
}

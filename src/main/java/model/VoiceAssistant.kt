package model

/** A voice assistant of the voice-control page: its name and icon (resources) and its tutorial's address. */
data class VoiceAssistant(val id: Int, val title: Int, val icon: Int, val url: String)

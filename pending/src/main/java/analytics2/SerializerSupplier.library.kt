// Cut from src/main/java/analytics2/SerializerSupplier.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package analytics2

import proactive.ConfigHolder
import rest.AuthorSerializer
import rest.ChannelTypeSerializer
import rest.MetadataSerializer
import rest.ParticipantSerializer
import zendesk.android.internal.frontendevents.analyticsevents.model.ProactiveCampaignAnalyticsAction

// --- was lines 38-38: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      0 -> ProactiveCampaignAnalyticsAction.serializer()

// --- was lines 39-39: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      1 -> ProactiveCampaignAnalyticsAction.serializer()

// --- was lines 40-40: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      2 -> ListSerializer(ConfigHolder)

// --- was lines 84-84: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      12 -> ListSerializer(AuthorSerializer)

// --- was lines 85-85: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      13 -> ListSerializer(AuthorSerializer)

// --- was lines 95-95: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      17 -> ListSerializer(ChannelTypeSerializer)

// --- was lines 96-96: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      18 -> ListSerializer(ParticipantSerializer)

// --- was lines 99-99: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      21 -> ListSerializer(MetadataSerializer)

// --- was lines 100-100: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      22 -> ListSerializer(ChannelTypeSerializer)

// --- was lines 105-105: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      24 -> ListSerializer(ChannelTypeSerializer)

// --- was lines 107-107: selectors whose serializers exist nowhere (proactive ConfigHolder, rest Author/ChannelType/Participant/Metadata) and 0/1; used: 5, 7, 9, 10 (dalsatix), 11 (LogFileHelper)
      26 -> ListSerializer(ParticipantSerializer)

// Cut from src/main/java/com/zenreno/smart/refactor/ui/devices/DevicesResultHandler.java (its switch in invoke()):
// library-only kinds no project file builds: 2 (a Compose layout placement) and the default (a messaging form select).
// Imports they used: app.form.ConversationEvent, app.form.ConversationScreenItem, app.conversation.serializers.FieldOption,
// app.conversation.serializers.Select, java.util.ArrayList.
            case 2:
                /**
                 * Passes the placeable, the layout scope, 0 and i3 to OooO0oo and produces no
                 * value.
                 */
                androidx.compose.ui.layout.o0000O00_2 $this$layout = (androidx.compose.ui.layout.o0000O00_2) obj2;
                androidx.compose.ui.layout.o0000_2 placeable = (androidx.compose.ui.layout.o0000_2) obj;
                androidx.compose.ui.layout.o0000_2.OooO0oo(placeable, $this$layout, 0, i3);
                break;
            default:
                Select select = (Select) obj2;
                /**
                 * The Select is folded into a ConversationEvent in steps: its label, then its
                 * placeholder, then its options list, then its choices list, each step copying the
                 * previous event.
                 */
                ConversationEvent copy$default = ConversationEvent.copy$default(ConversationEvent.copy$default(new ConversationEvent(), null, null, null, select.label, 0, 0, 0, 0, 0, 0, 1015), null, null, select.placeholder, null, 0, 0, 0, 0, 0, 0, 1019);
                Iterable $this$map$iv = (Iterable) select.options;
                /**
                 * The list is presized to the options' size when they form a collection, or to 10
                 * otherwise. Options (red, "Red") and (blue, "Blue") become two
                 * ConversationScreenItems, both with i3.
                 */
                ArrayList destination$iv$iv = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
                for (FieldOption it2 : (Iterable<FieldOption>) $this$map$iv) {
                    destination$iv$iv.add(new ConversationScreenItem(it2.name, it2.label, i3));
                }
                copy$default = ConversationEvent.copy$default(copy$default, destination$iv$iv, null, null, null, 0, 0, 0, 0, 0, 0, 1022);
                Iterable $this$map$iv2 = (Iterable) select.choices;
                /**
                 * Choices are mapped the same way into a separate list, so options and choices
                 * stay distinct in the event.
                 */
                ArrayList destination$iv$iv2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault($this$map$iv2, 10));
                for (FieldOption it3 : (Iterable<FieldOption>) $this$map$iv2) {
                    destination$iv$iv2.add(new ConversationScreenItem(it3.name, it3.label, i3));
                }
                return ConversationEvent.copy$default(copy$default, null, destination$iv$iv2, null, null, 0, 0, 0, 0, 0, 0, 1021);

// Moved verbatim from src/main/java/com/zenreno/smart/refactor/ui/ClickHandler.java: the default
// branch (kinds other than 0 and 1), which no project code creates; it only read a library static.
import resources.ResourceValues;

            default:
                TypedValue typedValue = ResourceValues.typedValue;
                break;

package o00O00

/** The JS engines a host may ask for. */
interface JavaScriptExecutorFactory {
    enum class JSEFACTORY { JSC }
}

/*
 * Loads the saved blocklists into Blocklist's shared list state, then sets Compose content that
 * shows either the licences screen or the about content, chosen by one boolean MutableState.
 */
package cc.velrenor.doh

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.ComponentActivityKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.`Modifier$Companion`

class MainActivity : Activity() {
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Blocklist._lists.value = BlocklistStore(this).loadLists()
        // True while the licences screen is shown.
        val licenses = MutableState<Any?>(false)
        ComponentActivityKt.setContent(this, ComposableLambdaImpl(-1893514220, true) { composer: ComposerImpl, _: Int ->
            val modifier = `Modifier$Companion`.`$$INSTANCE`
            // Id 3 reads the flag, id 8 sets it true and id 0 sets it false (as CallsTest checks),
            // so the about content's action opens the licences and the licences screen's action
            // returns.
            if (AboutScreenStateLambda(licenses, 3).invoke() as Boolean) {
                LicensesScreen(modifier, AboutScreenStateLambda(licenses, 0) as () -> Unit, composer, 6)
            } else {
                AboutContent(modifier, AboutScreenStateLambda(licenses, 8) as () -> Unit, composer, 6)
            }
        })
    }
}

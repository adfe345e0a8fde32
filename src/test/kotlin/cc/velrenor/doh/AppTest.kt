/*
 * Builds MainActivity under Robolectric and flattens its view tree into the texts of its leaf
 * views. It then checks the about screen, the intents started by its link buttons, the licences
 * screen built from Frameworks and DataSources, and the way back.
 */
package cc.velrenor.doh

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app as started: its About and Licences screens and their buttons. The README's start command runs [start]. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Walks depth-first in child order and keeps only leaves, so a ViewGroup with no children adds
     * nothing.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    /**
     * Casts every leaf to TextView, so any other kind of leaf fails the test with
     * ClassCastException.
     */
    private fun texts(view: View) = views(view).map { (it as TextView).text.toString() }

    /**
     * first throws NoSuchElementException when no Button carries exactly that label.
     */
    private fun click(view: View, label: String) = views(view).filterIsInstance<Button>().first { it.text == label }.performClick()

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.findViewById<View>(android.R.id.content)!!
        val about = texts(screen)
        println("About screen: $about")
        assertEquals(
            listOf(
                "Version", "1.0", "Protocol", "DNS-over-HTTPS (RFC 8484)", "HTTP/3", "Supported",
                "Privacy policy", "Blog", "Open-source licences"
            ),
            about
        )
        val app = shadowOf(activity.application)
        click(screen, "Privacy policy")
        // nextStartedActivity takes and removes the next recorded start, so each click is matched
        // with its own intent.
        assertEquals(Uri.parse("https://blog.example/privacy"), app.nextStartedActivity.data)
        click(screen, "Blog")
        assertEquals(Uri.parse("https://blog.example"), app.nextStartedActivity.data)

        click(screen, "Open-source licences")
        val licences = texts(screen)
        println("Licences screen: $licences")
        fun cards(items: List<OpenSourceItem>) = items.flatMap { listOf(it.name, "${it.author} \u00b7 ${it.license}", "Licence") }
        assertEquals(listOf("Back", "Frameworks") + cards(Frameworks) + "Data sources" + cards(DataSources), licences)
        // The Licence buttons come one per card in screen order, so index Frameworks.size is the
        // first data source's button.
        views(screen).filter { it is Button && it.text == "Licence" }[Frameworks.size].performClick()
        assertEquals(Uri.parse(DataSources[0].licenseUrl), app.nextStartedActivity.data)
        OpenSourceLinkLambda(activity, DataSources[1], 0).invoke()
        assertEquals(Uri.parse(DataSources[1].projectUrl), app.nextStartedActivity.data)

        click(screen, "Back")
        assertEquals(about, texts(screen))
    }
}

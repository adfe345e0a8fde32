// Stand-in for androidx.activity's ActivityResult.
package androidx.activity.result

import android.content.Intent

class ActivityResult(val resultCode: Int, val data: Intent?)

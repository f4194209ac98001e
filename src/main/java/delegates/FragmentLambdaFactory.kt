package delegates

import androidx.fragment.app.Fragment
import databinding.ShareAppBinding

/**
 * Builds a dialog fragment's view binding on first use; kind names the fragment. Kind 23: the
 * share-app dialog. The other dialogs' kinds come into the build with them.
 */
class FragmentLambdaFactory(private val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = ShareAppBinding.inflate(fragment.layoutInflater)
}

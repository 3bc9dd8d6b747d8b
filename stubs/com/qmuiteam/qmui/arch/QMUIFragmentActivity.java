// Stand-in for QMUI's arch module (not served on Maven Central): QMUIFragmentActivity.
package com.qmuiteam.qmui.arch;

public class QMUIFragmentActivity extends QMUIActivity {
}

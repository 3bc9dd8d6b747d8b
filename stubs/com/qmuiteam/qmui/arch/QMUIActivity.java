// Stand-in for QMUI's arch module (not served on Maven Central): QMUIActivity as a plain AppCompatActivity.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}

/*
 * Holds a dialog button's label, its DialogInterface click listener and its MyButtonType.
 */
package com.lanmeto.app.statushay.model

import android.content.DialogInterface

class MyDialogButton(val name: String, val onClickListener: DialogInterface.OnClickListener, val buttonType: MyButtonType)

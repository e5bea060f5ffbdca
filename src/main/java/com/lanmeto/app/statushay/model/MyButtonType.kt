/*
 * Three button roles, positive, negative and neutral, as carried by MyDialogButton.
 */
package com.lanmeto.app.statushay.model

enum class MyButtonType {
	POSITIVE, NEGATIVE, NEUTRAL
}

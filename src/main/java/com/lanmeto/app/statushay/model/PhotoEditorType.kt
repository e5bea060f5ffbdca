/*
 * Two-value enum with the constants Ananas and PhotoEditor.
 */
package com.lanmeto.app.statushay.model

enum class PhotoEditorType {
	Ananas, PhotoEditor
}

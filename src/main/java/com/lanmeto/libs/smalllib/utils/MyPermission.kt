package com.lanmeto.libs.smalllib.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.lanmeto.libs.smalllib.R

object MyPermission {

  /**
   * context must be an Activity, or the positive button throws ClassCastException. Cancelling the
   * dialog makes no request.
   */
  fun showDialog(context: Context, permission: String, requestCode: Int) {
    val dialog = AlertDialog.Builder(context)
    dialog.setCancelable(true)

    // Permissions not listed here, such as GET_ACCOUNTS and WRITE_SETTINGS, get a dialog with no
    // title or message.
    when (permission) {
      Manifest.permission.READ_EXTERNAL_STORAGE -> {
        dialog.setTitle(R.string.read_external_storage_permission_title)
        dialog.setMessage(R.string.read_external_storage_permission_msg)
      }
      Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
        dialog.setTitle(R.string.write_external_storage_permission_title)
        dialog.setMessage(R.string.write_external_storage_permission_msg)
      }
      Manifest.permission.READ_CONTACTS -> {
        dialog.setTitle(R.string.read_contacts_permission_title)
        dialog.setMessage(R.string.read_contacts_permission_msg)
      }
      Manifest.permission.WRITE_CONTACTS -> {
        dialog.setTitle(R.string.write_contacts_permission_title)
        dialog.setMessage(R.string.write_contacts_permission_msg)
      }
      Manifest.permission.CALL_PHONE -> {
        dialog.setTitle(R.string.call_phone_permission_title)
        dialog.setMessage(R.string.call_phone_permission_msg)
      }
    }

    dialog.setPositiveButton(android.R.string.yes) { _, _ ->
      ActivityCompat.requestPermissions(context as Activity, arrayOf(permission), requestCode)
    }

    dialog.create().show()
  }

  /**
   * Returns true only when GET_ACCOUNTS is granted, or below API 23 where permissions are granted
   * at install. False means a dialog or request was started; the user's answer arrives in the
   * Activity's onRequestPermissionsResult with requestCode. context must be an Activity.
   */
  fun checkPermissionGET_ACCOUNTS(context: Context, requestCode: Int): Boolean {
 return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(context,
              Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {        // Should we show an explanation?
        // This is true when the user has declined before, so an explanation with a Yes button is
        // shown before asking again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.GET_ACCOUNTS)) {// Permission Denied
          showDialog(context, Manifest.permission.GET_ACCOUNTS, requestCode)
        } else {// Show the permission request
          ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.GET_ACCOUNTS), requestCode)
        }// No explanation needed, we can request the permission.
        false
      } else true
    } else {// Permission has already been granted
      true
    }
  }
  /**
   * Same flow as checkPermissionGET_ACCOUNTS, for READ_CONTACTS; context must be an Activity.
   */
  fun checkPermissionREAD_CONTACTS(context: Context, requestCode: Int): Boolean {
 return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(context,
              Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.READ_CONTACTS)) {// Permission Denied
          showDialog(context, Manifest.permission.READ_CONTACTS, requestCode)
        } else {// Show the permission request
          ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.READ_CONTACTS), requestCode)
        }// No explanation needed, we can request the permission.
        false
      } else true
    } else {// Permission has already been granted
      true
    }
  }

  /**
   * Same flow as checkPermissionGET_ACCOUNTS, for WRITE_CONTACTS; context must be an Activity.
   */
  fun checkPermissionWRITE_CONTACTS(context: Context, requestCode: Int): Boolean {
 return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(context,
              Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.WRITE_CONTACTS)) {// Permission Denied
          showDialog(context, Manifest.permission.WRITE_CONTACTS, requestCode)
        } else {// Show the permission request
          ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_CONTACTS), requestCode)
        }// No explanation needed, we can request the permission.
        false
      } else true
    } else {// Permission has already been granted
      true
    }
  }

  /**
   * Same flow as checkPermissionGET_ACCOUNTS, for READ_EXTERNAL_STORAGE; context must be an
   * Activity.
   */
  fun checkPermissionREAD_EXTERNAL_STORAGE(context: Context, requestCode: Int): Boolean {
 return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(context,
              Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {// Permission Denied
          showDialog(context, Manifest.permission.READ_EXTERNAL_STORAGE, requestCode)
        } else {// Show the permission request
          ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
        }// No explanation needed, we can request the permission.
        false
      } else true
    } else {// Permission has already been granted
      true
    }
  }
  /**
   * Same flow as checkPermissionGET_ACCOUNTS, for WRITE_EXTERNAL_STORAGE; context must be an
   * Activity.
   */
  fun checkPermissionWRITE_EXTERNAL_STORAGE(context: Context, requestCode: Int): Boolean {
 return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(context,
              Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {// Permission Denied
          showDialog(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode)
        } else {// Show the permission request
          ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
        }// No explanation needed, we can request the permission.
        false
      } else true
    } else {// Permission has already been granted
      true
    }
  }

  /**
   * Same flow as checkPermissionGET_ACCOUNTS, for CALL_PHONE; context must be an Activity.
   */
  fun checkPermissionCALL_PHONE(context: Context, requestCode: Int): Boolean {
 return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(context,
              Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.CALL_PHONE)) {// Permission Denied
          showDialog(context, Manifest.permission.CALL_PHONE, requestCode)
        } else {// Show the permission request
          ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CALL_PHONE), requestCode)
        }// No explanation needed, we can request the permission.
        false
      } else true
    } else {// Permission has already been granted
      true
    }
  }

  /**
   * Same flow as checkPermissionGET_ACCOUNTS, for WRITE_SETTINGS, except that only the system's
   * Modify system settings screen grants it, so that screen is opened instead of a
   * request; context must be an Activity.
   */
  fun checkPermissionWRITE_SETTINGS(context: Context, requestCode: Int): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.System.canWrite(context)) {        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.WRITE_SETTINGS)) {// Permission Denied
          showDialog(context, Manifest.permission.WRITE_SETTINGS, requestCode)
        } else {// Show the permission request
          context.startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName)))
        }// No explanation needed, we can request the permission.
        false
      } else true
    } else {// Permission has already been granted
      true
    }
  }
}

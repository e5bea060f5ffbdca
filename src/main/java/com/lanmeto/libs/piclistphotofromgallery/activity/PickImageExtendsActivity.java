package com.lanmeto.libs.piclistphotofromgallery.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The gallery picker screen that hosts AlbumAdapter; adHolder is the key its ads are loaded under.
 */
public class PickImageExtendsActivity extends AppCompatActivity {

    public String adHolder;
}

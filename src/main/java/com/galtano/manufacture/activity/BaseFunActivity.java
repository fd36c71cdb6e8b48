/*
 * Empty abstract subclass of AdActivity; activities that extend it inherit AdActivity's behavior
 * unchanged.
 */
package com.galtano.manufacture.activity;

import com.galtano.manufacture.ad.AdActivity;

public abstract class BaseFunActivity extends AdActivity {
}

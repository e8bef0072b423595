/*
 * Gives every activity that extends it the locale handling of LocaleAwareCompatActivity.
 */
package com.torrotia.calleridtracker.utils

import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity

open class BaseActivity : LocaleAwareCompatActivity()

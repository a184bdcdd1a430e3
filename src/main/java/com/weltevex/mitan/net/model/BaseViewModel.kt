/*
 * Declares an empty ViewModel subclass with no state or behavior.
 */
package com.weltevex.mitan.net.model

import androidx.lifecycle.ViewModel

class BaseViewModel : ViewModel()

// Stand-in for Play services' exception: the advertising-ID client declares it.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception
{
}

// Stands in for the second ad SDK's ad type, which its listeners receive.
package com.facebook.ads;

public interface Ad {
}

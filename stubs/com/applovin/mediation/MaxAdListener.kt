// Stand-in for the AppLovin ad SDK's ad listener type; the project's code only names it.
package com.applovin.mediation

interface MaxAdListener

/*
 * Factory whose create() returns a new ThreadLocalPlatformRandom as its Renderer.
 */
package app.factory

import base.BaseFactory
import app.random.ThreadLocalPlatformRandom
import render.Renderer

open class DefaultFactory : BaseFactory() {

    override fun create(): Renderer = ThreadLocalPlatformRandom()
}

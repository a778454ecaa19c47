package service

/** A service that a dependency module provides. */
interface ProvidedService
